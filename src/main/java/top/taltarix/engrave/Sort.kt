package top.taltarix.engrave

enum class Sort(val value: String) {
    /**
     * default_ and uploadTime sort by the same column.
     */
    default_("createtime"),
    uploadTime("createtime"),
    download("use_count")
}
