package pl.norririo.treespot.featureAudioGuide

/**
 * What the audio guide's player is doing; while it listens or prepares, new places wait.
 */
sealed class AudioGuideState {
    object NORMAL : AudioGuideState()
    object LISTENING : AudioGuideState()
    object PREPARING : AudioGuideState()
}
