package com.tortelio.app.data.repositories.functions

/**
 * Turns the data a callable function answers into the function's result type.
 */
fun interface FunctionResultParser<R> {
    fun parse(data: Any?): R
}

/** For functions that answer true or false. */
object BooleanResultParser : FunctionResultParser<Boolean> {
    override fun parse(data: Any?): Boolean = data as Boolean
}

/** For functions that answer an object, given as its field map. */
object ObjectResultParser : FunctionResultParser<Map<String, Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun parse(data: Any?): Map<String, Any?> = data as Map<String, Any?>
}
