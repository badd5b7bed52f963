/*
 * Millisecond clock whose time source is a replaceable lambda, defaulting to system time.
 */
package graphics.drawable

internal object Clock {

    fun currentMillis(): Long {
        return currentTime()
    }

    var currentTime:()-> Long= System::currentTimeMillis

}
