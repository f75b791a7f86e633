package app.handlers

import n1.Scope
import x0.MutableNodeList
import y1.invokeHandler

/**
 * Holds a list of handler nodes and dispatches a scope to each of them.
 */
class HandlerChain {

    /**
     * Registered handler nodes.
     */
    val nodes = MutableNodeList(arrayOfNulls<HandlerNode>(16))

    /**
     * Dispatch the handler chain.
     *
     * Invokes each node registered when dispatching starts, in order,
     * passing a lambda that supplies the given scope.
     *
     * @param scope Handler scope to pass to handlers
     */
    suspend fun dispatch(scope: Scope?) {
        // Array and size are read once, so nodes appended while handlers run are not reached in
        // this pass.
        val content = nodes.content
        val size = nodes.size
        for (index in 0 until size) {
            // Slots below size must be filled, because a null slot throws here.
            val node = content[index] as HandlerNode
            invokeHandler(node) { scope }
        }
    }
}
