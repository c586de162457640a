package dev.telnezo.noba.features.ui.infobox

import dev.norlano.histoire.Histoire
import dev.telnezo.noba.Noba

/**
 * The info boxes' config file. Only the generated config list names it; nothing in the tree reads or sets an info box
 * yet (the info box screen and HUD element are not in the tree), so it holds no properties.
 */
object InfoBoxesConfig : Histoire(Noba.CONFIG_DIR.resolve("infoboxes.json"))
