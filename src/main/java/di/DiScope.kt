package di

import javax.inject.Scope

/** Scope of the objects that live as long as the app's DI graph (one instance per graph). */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DiScope
