package com.android.senses.presentation.ui.navigation.screens.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the profile controller.
@Suppress("ClassName", "UNCHECKED_CAST")
object `ComposableSingletons$ProfileControllerKt` {

    /**
     * Each key passed to composableLambdaInstance must stay distinct from the others, because
     * Compose uses it to tell these groups apart. Passing false turns tracking off for these
     * shared instances. The cast is unchecked, so a block of another shape fails only when it is
     * invoked, not here.
     */
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1540526721,
        false,
        `ComposableSingletons$ProfileControllerKt$1`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        933126943,
        false,
        `ComposableSingletons$ProfileControllerKt$2`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1264237048,
        false,
        `ComposableSingletons$ProfileControllerKt$3`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1668602646,
        false,
        `ComposableSingletons$ProfileControllerKt$4`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -970807751,
        false,
        `ComposableSingletons$ProfileControllerKt$5`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -566442153,
        false,
        `ComposableSingletons$ProfileControllerKt$6`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1356257884,
        false,
        `ComposableSingletons$ProfileControllerKt$7`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1089114746,
        false,
        `ComposableSingletons$ProfileControllerKt$8`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_9: Function2<Composer, Int, Unit> = composableLambdaInstance(
        703664613,
        false,
        `ComposableSingletons$ProfileControllerKt$9`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    /**
     * Each getter reads the field directly, so reassigning a lambda_N var changes what both field
     * readers and getter callers receive. The same instance is returned on every call.
     */
    fun `getLambda_1$app_debug`(): Function2<Composer, Int, Unit> = lambda_1

    fun `getLambda_2$app_debug`(): Function2<Composer, Int, Unit> = lambda_2

    fun `getLambda_3$app_debug`(): Function2<Composer, Int, Unit> = lambda_3

    fun `getLambda_4$app_debug`(): Function2<Composer, Int, Unit> = lambda_4

    fun `getLambda_5$app_debug`(): Function2<Composer, Int, Unit> = lambda_5

    fun `getLambda_6$app_debug`(): Function2<Composer, Int, Unit> = lambda_6

    fun `getLambda_7$app_debug`(): Function2<Composer, Int, Unit> = lambda_7

    fun `getLambda_8$app_debug`(): Function2<Composer, Int, Unit> = lambda_8

    fun `getLambda_9$app_debug`(): Function2<Composer, Int, Unit> = lambda_9
}
