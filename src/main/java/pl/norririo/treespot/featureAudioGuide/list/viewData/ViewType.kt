package pl.norririo.treespot.featureAudioGuide.list.viewData

/**
 * The kinds of rows of a trip's audio guide: a header before each group of places.
 */
enum class ViewType {
    CurrentHeader, Current, OtherHeader, Other, VisitedHeader, Visited
}
