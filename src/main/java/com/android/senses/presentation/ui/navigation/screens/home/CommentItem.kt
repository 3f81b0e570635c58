/*
 * Renders one feed comment as a rounded chat bubble, styled differently for the current user's own
 * comments (isMy) and for others' comments. The bubble holds an optional avatar, an optional reply
 * header, the author name and the comment text, and a small clock icon can be laid over its
 * top-left corner while the comment is still unconfirmed.
 */
package com.android.senses.presentation.ui.navigation.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.android.senses.R
import com.android.senses.domain.models.feed.Comment
import com.android.senses.presentation.ui.general.LoadImage

/**
 * Each call emits two sibling elements, the ConstraintLayout holding the bubble and a trailing
 * 10dp Spacer, so the caller's Column or list receives both and the Spacer separates consecutive
 * comments.
 */
@Composable
fun CommentItem(
    comment: Comment,
    isMy: Boolean
) {
    ConstraintLayout {
        
        // Only the pending icon is placed through this reference; the bubble Box has no
        // constraints, so it stays at the layout's top-start.
        val loadingIcon = createRef()
        
        // Own comments get a secondary-coloured background with primary-coloured text and icons,
        // while others get the theme background with secondary-coloured content, so each pairing
        // keeps the foreground distinct from its fill.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(
                    if (isMy) MaterialTheme.colorScheme.secondary
                    else MaterialTheme.colorScheme.background
                )
                .padding(10.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                
                // The avatar and its 10dp gap appear only for other people's comments, so an own
                // comment's text starts right at the bubble's 10dp padding.
                if (!isMy) {
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                    ) {
                        // A null avatar is passed on as an empty string rather than skipping the
                        // image, so the 40dp circle still takes up space.
                        LoadImage(
                            comment.author.avatar ?: "",
                            false,
                            true
                        )
                    }
                    
                    Spacer(modifier = Modifier.width(10.dp))
                }
                
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The reply header appears only when the comment has a parentID; if
                        // replyTo is null, the reply icon still shows, followed by empty text.
                        if (comment.parentID != null) {
                            Icon(
                                painterResource(R.drawable.reply_fill0_wght200_grad0_opsz24),
                                contentDescription = "reply icon",
                                modifier = Modifier.size(15.dp),
                                tint = if (isMy) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.secondary
                            )
                            
                            Text(
                                text = (comment.replyTo ?: ""),
                                color = if (isMy) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.secondary,
                                fontSize = 13.sp,
                                style = MaterialTheme.typography.titleLarge,
                            )
                            
                            Spacer(modifier = Modifier.width(10.dp))
                        }
                        // The author name is hidden on one's own comments; inside this branch isMy
                        // is false, so the colour below always resolves to secondary.
                        if (!isMy) {
                            Text(
                                text = comment.author.name,
                                color = if (isMy) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.secondary,
                                fontSize = 13.sp,
                                style = MaterialTheme.typography.titleLarge,
                            )
                        }
                    }
                    
                    Spacer(modifier = Modifier.height(3.dp))
                    
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = comment.text,
                            color = if (isMy) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.secondary,
                            fontSize = 15.sp,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                    
                    Spacer(modifier = Modifier.height(3.dp))
                }
            }
        }
        
        // A comment with id -1 has not been confirmed yet; show a pending marker
        if (comment.id == -1) {
            Icon(
                painterResource(R.drawable.schedule),
                contentDescription = "loading comment icon",
                modifier = Modifier
                    .size(13.dp)
                    .constrainAs(loadingIcon) {
                        // The 5dp margins from the layout's top and start place the icon inside
                        // the bubble's rounded corner rather than outside it.
                        top.linkTo(parent.top, 5.dp)
                        start.linkTo(parent.start, 5.dp)
                    },
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
    
    // This Spacer sits outside the ConstraintLayout, so its height adds to the caller's layout
    // instead of to the bubble.
    Spacer(modifier = Modifier.height(10.dp))
}
