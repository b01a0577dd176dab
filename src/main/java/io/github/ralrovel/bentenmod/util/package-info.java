/**
 * Makes non-null the default for every method return and parameter in this package.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
package io.github.ralrovel.bentenmod.util;

import com.mojang.math.MethodsReturnNonnullByDefault;

import javax.annotation.ParametersAreNonnullByDefault;
