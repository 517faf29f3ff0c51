package di

/** The app graph's one-instance scope: the name under which some files import `javax.inject.Singleton`. */
typealias DiScope = javax.inject.Singleton
