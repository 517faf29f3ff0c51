// Stand-in for the document-check SDK's logger targets (not in the tree, served by no registry):
// AppLog registers and looks up its loggers by these keys.
package ru.fendatia.cbr.internal.log

enum class LoggerType {
    KIBANA
}
