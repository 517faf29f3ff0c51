package dalrodex.today.api.errors

/**
 * The server answered with an error that carries no readable body.
 */
class DalroDexServiceError(error: Throwable) : DalroDexException(error.message, -1, error)
