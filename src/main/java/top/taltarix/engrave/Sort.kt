package top.taltarix.engrave

enum class Sort(val value: String) {
    /**
     * default and uploadTime sort by the same column.
     */
    default("createtime"),
    uploadTime("createtime"),
    download("use_count")
}
