package unnamed

/**
 * 下载任务操作类
 * */
interface TaskController : Runnable {

    /**
     * 获取task对象
     * */
    val task: DownloadTask

    /**
     * 设置是否在前台执行下载
     * */
    fun setForeground(foreground: Boolean)

    /**
     * 设置是否是仅WIFI模式
     * */
    fun setWifiOnly(wifiOnly: Boolean)

    /**
     * 设置监听器
     * */
    fun setCallback(callback: Callback)

    /**
     * Per-task callback; getTaskInfo lets the controller fetch details on demand.
     */
    interface Callback {

        /**
         *  获取任务信息
         * */
        fun getTaskInfo(): TaskDetails

        /**
         * 下载开始回调
         * */
        fun onStart(task: DownloadTask)

        /**
         * 批量分块回调
         * @param tasks 下载块
         * @param finishedBlocks 当前已经下载完成的块，索引下标
         * */
        fun onBatch(task: DownloadTask, tasks: List<DownloadBlock>, finishedBlocks: Int)

        /**
         * 某个分块下载完成
         * @param currentBlock 当前完成下载的索引
         * */
        fun onItem(task: DownloadTask, tasks: DownloadBlock, currentBlock: Int)

        /**
         * @param current 当前下载进度进度
         * @param total 总长度
         * */
        fun onProgress(task: DownloadTask, current: Long, total: Long)

        /**
         * 下载完成
         * */
        fun onFinish(task: DownloadTask)

        /**
         * 下载失败
         * */
        fun onError(task: DownloadTask, error: DownloadError, throwable: Throwable)
    }
}
