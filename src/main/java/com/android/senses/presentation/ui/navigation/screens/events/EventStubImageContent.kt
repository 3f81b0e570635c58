/*
 * Draws a placeholder inside a ConstraintLayout: a 45 by 60 dp rounded box pinned to the parent's
 * top-start corner, with a small white comment icon centred over it. It is an extension on
 * ConstraintLayoutScope, so it must be called from a ConstraintLayout content block.
 */
package com.android.senses.presentation.ui.navigation.screens.events

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.android.senses.R

@Composable
fun ConstraintLayoutScope.EventStubImageContent() {
    // Resets the scope's reference bookkeeping before new refs are created, so each recomposition
    // starts from a clean state.
    reset()

    val (image, icon) = createRefs()
    // Clip comes before background in the chain, so the fill takes the rounded shape.
    Box(
        modifier = Modifier
            .constrainAs(image) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            .clip(RoundedCornerShape(9.dp))
            .height(60.dp)
            .width(45.dp)
            .background(MaterialTheme.colorScheme.background)
    )
    // Keyed on the image ref, so the same constraint lambda is reused across recompositions while
    // that ref is unchanged.
    val iconConstraints: ConstrainScope.() -> Unit = remember(image) {
        { centerTo(image) }
    }
    Icon(
        painter = painterResource(id = R.drawable.comment_icon),
        contentDescription = "comment",
        modifier = Modifier
            .size(17.dp)
            .shadow(
                elevation = 4.dp,
                shape = CircleShape,
                clip = true
            )
            .constrainAs(icon, iconConstraints),
        tint = Color.White
    )
}
