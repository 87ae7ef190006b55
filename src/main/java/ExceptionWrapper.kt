import java.lang.reflect.Constructor

/**
 * Wraps an `Exception` into a custom one,
 * using a constructor via reflection.
 *
 *
 * Constructor types:
 * * `(String, Throwable)`
 * * `(Throwable)`
 * * `(String)`
 * * `()`
 *
 * if the constructor throws an exception, it is ignored.
 */
internal class ExceptionWrapper(
    private val kind: Int,
    private val constructor: Constructor<*>,
) : (Throwable) -> Throwable? {

    /**
     * Kinds 0 to 3 follow the constructor order in the class doc. Construction failures give null.
     */
    override fun invoke(cause: Throwable): Throwable? {
        return when (kind) {
            0 -> runCatching { constructor.newInstance(cause.message, cause) as Throwable }.getOrNull()

            1 -> runCatching { constructor.newInstance(cause) as Throwable }.getOrNull()

            // The original is attached with initCause. If the new exception already has a cause,
            // initCause throws and the result is null.
            2 -> runCatching {
                val exception = constructor.newInstance(cause.message) as Throwable
                exception.initCause(cause)
                exception
            }.getOrNull()

            3 -> runCatching {
                val exception = constructor.newInstance() as Throwable
                exception.initCause(cause)
                exception
            }.getOrNull()

            else -> throw NullPointerException()
        }
    }
}
