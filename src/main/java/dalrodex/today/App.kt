/*
 * Declares the application class; all its behavior is inherited from InjectingApplication.
 */
package dalrodex.today

class App : InjectingApplication()
