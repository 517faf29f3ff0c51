package database

/** `app.lastorder.GetLastOrderUseCase` imports the last-order DAO under this name. */
typealias LastOrderDao = lastorder.LastCarOrderDao
