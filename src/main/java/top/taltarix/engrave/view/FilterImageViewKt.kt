package top.taltarix.engrave.view

/**
 * 处理滤镜和压缩
 * 思路：使用当前的bitmap，通过gpuImage在当前创建一个 滤镜后的bitmap
 * 显示在图像上。外部获取需要的图像。
 */
