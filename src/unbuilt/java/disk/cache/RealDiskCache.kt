/*
 * Provides DiskCache on top of a DiskLruCache journal. Each key passes through hashKey before any
 * journal lookup, so editors and snapshots for the same key reach the same entry. An entry holds
 * two files: index 0 is metadata and index 1 is data. The wrapper classes turn journal objects
 * into DiskCache types: a committed editor can become a snapshot, and a closed snapshot can become
 * an editor.
 */
package disk.cache

import okio.ByteString
import okio.FileSystem
import okio.Path

import kotlin.coroutines.CoroutineContext

internal class RealDiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupCoroutineContext: CoroutineContext,
) : DiskCache {
    private val journal =
        DiskLruCache(
            fileSystem = fileSystem,
            directory = directory,
            cleanupCoroutineContext = cleanupCoroutineContext,
            maxSize = maxSize,
            3,
            2, // Metadata + data.
        )

    private fun hashKey(key: String) =
        ByteString
            .d(key)
            .N()
            .v()

    /**
     * When the journal returns null, let is skipped and the caller gets null instead of an editor.
     */
    override fun openEditor(key: String): DiskCache.Editor? = journal.edit(hashKey(key))?.let(::EditorWrapper)

    override fun openSnapshot(key: String): DiskCache.Snapshot? = journal.get(hashKey(key))?.let(::SnapshotWrapper)

    private class EditorWrapper(
        private val editor: DiskLruCache.JournalEditor,
    ) : DiskCache.Editor {
        // Each read of this property calls newFile again rather than storing a path.
        override val metadata: Path
            get() = editor.newFile(0)

        override val data: Path
            get() = editor.newFile(1)

        override fun commitAndOpenSnapshot(): DiskCache.Snapshot? = editor.commitAndOpenSnapshot()?.let(::SnapshotWrapper)

        override fun abort() {
            editor.abort()
        }
    }

    private class SnapshotWrapper(
        private val snapshot: DiskLruCache.JournalSnapshot,
    ) : DiskCache.Snapshot {
        override val metadata: Path
            get() = snapshot.getFile(0)

        override val data: Path
            get() = snapshot.getFile(1)

        /**
         * Returns null when the journal cannot provide an editor for this entry.
         */
        override fun closeAndOpenEditor(): DiskCache.Editor? = snapshot.closeAndEdit()?.let(::EditorWrapper)

        override fun close() {
            snapshot.close()
        }
    }

    companion object
}
