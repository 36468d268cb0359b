/*
 * Holds the requests in an ObjectVector, whose order carries the nesting.
 */
package unnamed

/**
 * The requests waiting on a scroller, outermost first: each lies inside the ones before it.
 */
class RequestQueue {
    val requests = ObjectVector()
}
