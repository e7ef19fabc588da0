/*
 * Line patterns a segment style can take; NORMAL is the only one.
 */
package pl.norririo.treespot.coretreespotbridge.router.segment

enum class LineType {
    NORMAL
}
