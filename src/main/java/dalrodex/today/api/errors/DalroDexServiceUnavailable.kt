package dalrodex.today.api.errors

/**
 * The server could not be reached (timeout, unknown host, input/output failure).
 */
class DalroDexServiceUnavailable(error: Throwable) : DalroDexException(error.message, -2, error)
