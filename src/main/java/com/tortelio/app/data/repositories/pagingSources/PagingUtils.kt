/*
 * Names the two directions a page key can point to.
 */
package com.tortelio.app.data.repositories.pagingSources

internal object PagingUtils {

    enum class KeyType {
        Previous,
        Next
    }

}
