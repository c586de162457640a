package dev.telnezo.noba.mixins.render.tint;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.telnezo.noba.utils.render.EntityOverlay;

import net.minecraft.class_10197;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4608;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_10197.class)
abstract class EquipmentLayerRendererMixin {
	/**
	 * Both hooks test the same overlay condition, so the swapped render layer and the overlay
	 * coordinate always change together.
	 */
	@WrapOperation(method = "method_64078", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_12249;method_75966(Lnet/minecraft/class_2960;)Lnet/minecraft/class_1921;"))
	public class_1921 noba$replaceRenderLayer(class_2960 texture, Operation<class_1921> original) {
		if(EntityOverlay.getOverlay().hasValue()) return class_12249.method_76000(texture);
		else return original.call(texture);
	}

	@ModifyExpressionValue(method = "method_64078", at = @At(value = "FIELD", target = "Lnet/minecraft/class_4608;field_21444:I", opcode = Opcodes.GETSTATIC))
	public int noba$replaceUv(int original) {
		// Fixed overlay coordinate used only while an overlay is set.
		return EntityOverlay.getOverlay().hasValue() ? class_4608.method_23625(15, 10) : original;
	}
}
