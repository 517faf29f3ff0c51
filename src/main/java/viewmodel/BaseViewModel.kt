package viewmodel

/** The screens' MVI base under the package that older view models import. */
typealias BaseViewModel<VS, VA> = app.viewmodel.BaseViewModel<VS, VA>
