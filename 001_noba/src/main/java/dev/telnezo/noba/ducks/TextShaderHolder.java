/*
 * Duck interface for reading a text shader and getting a Style that carries a given one.
 */
package dev.telnezo.noba.ducks;

import dev.telnezo.noba.utils.render.shaders.text.TextShader;

import net.minecraft.network.chat.Style;

public interface TextShaderHolder {
    TextShader noba$getTextShader();

    Style noba$withTextShader(TextShader shader);
}
