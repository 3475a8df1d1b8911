/*
 * Fixed-size array with one cursor that push and pop both advance; reset rewinds it.
 */
package unnamed

class ValueStack(val pool: vq, size: Int)  {
    private val items = arrayOfNulls<Any>(size)
    private var index = 0

    fun push(item:Any?){ items[index++] = item }
    fun pop():Any?{ return items[index++] }
    fun reset(){ index = 0 }
}
