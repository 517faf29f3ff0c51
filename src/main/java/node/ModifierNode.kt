package node

/**
 * The node type that `app.touch.TouchHandler` extends (written bare: no caller reads a member of it).
 */
interface ModifierNode
