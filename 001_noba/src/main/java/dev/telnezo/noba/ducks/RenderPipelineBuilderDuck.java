/*
 * Duck interface for adding a shader define key and value to a pipeline builder.
 */
package dev.telnezo.noba.ducks;

public interface RenderPipelineBuilderDuck {
    void noba$withShaderDefine(String key, String value);
}
