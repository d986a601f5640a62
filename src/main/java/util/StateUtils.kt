package util

object StateUtils {
    @JvmStatic
    fun matches(state: Int, expected: Int): Boolean = state == expected
}
