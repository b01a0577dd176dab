/**
 * Makes every method return and parameter in this package non-null by default.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
package io.github.ralrovel.bentenmod.core.material;

import com.mojang.math.MethodsReturnNonnullByDefault;

import javax.annotation.ParametersAreNonnullByDefault;
