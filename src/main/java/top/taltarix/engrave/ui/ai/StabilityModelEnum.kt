/*
 * Each constant carries a fixed string that can differ from its name; for example, basic carries
 * "3d-model".
 */
package top.taltarix.engrave.ui.ai

enum class StabilityModelEnum(val string: String) {
    basic("3d-model"),
    anime("anime"),
    cinematic("cinematic"),
    comic_book("comic-book"),
    fantasy_art("fantasy-art"),
    pixel_art("pixel-art"),
    neon_punk("neon-punk"),
    origami("origami")
}
