package com.pelronor.uimchat.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor generates {@code GlideApp} in this package from this module.
 */
@GlideModule
public final class UIMGlideModule extends AppGlideModule {
}
