/*
 * Download callback interface extending DownloadListener in which each method receives the task
 * id, the task and its TaskInfo. It reports lifecycle changes (start, resume, pause, stop, cancel,
 * remove, delete), progress against a total, block batches and single blocks, flag changes and
 * errors with a DownloadError code and cause.
 */
package unnamed

/**
 *  下载回调接口
 * */
interface TaskListener : DownloadListener {

    fun onStart(taskId: Int, task: DownloadTask, taskInfo: TaskInfo)

    fun onResume(taskId: Int, task: DownloadTask, taskInfo: TaskInfo)

    fun onPause(taskId: Int, task: DownloadTask, taskInfo: TaskInfo)

    fun onStop(taskId: Int, task: DownloadTask, taskInfo: TaskInfo)

    fun onProgress(taskId: Int, task: DownloadTask, progress: Long, total: Long, taskInfo: TaskInfo)

    fun onRemove(taskId: Int, task: DownloadTask, taskInfo: TaskInfo)

    fun onCancel(taskId: Int, task: DownloadTask, taskInfo: TaskInfo)

    fun onDelete(taskId: Int, task: DownloadTask, taskInfo: TaskInfo)

    /**
     * Receives the block list together with finishedBlocks, the finished-block count.
     */
    fun onBatch(taskId: Int, task: DownloadTask, tasks: List<DownloadBlock>, finishedBlocks: Int, taskInfo: TaskInfo)

    fun onItem(taskId: Int, task: DownloadTask, block: DownloadBlock, currentBlock: Int, taskInfo: TaskInfo)

    /**
     * Receives the flag value as it was before the change.
     */
    fun onSetFlag(taskId: Int, task: DownloadTask, oldFlag: Boolean, taskInfo: TaskInfo)

    fun onError(taskId: Int, task: DownloadTask, code: DownloadError, cause: Throwable, taskInfo: TaskInfo)

}
