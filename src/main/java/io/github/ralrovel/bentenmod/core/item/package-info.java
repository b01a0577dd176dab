/**
 * Declares non-null as the default for method returns and parameters in this package.
 */
@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
package io.github.ralrovel.bentenmod.core.item;

import com.mojang.math.MethodsReturnNonnullByDefault;

import javax.annotation.ParametersAreNonnullByDefault;
