// Stand-in for play review-ktx's requestReview (com.google.android.play:review-ktx, not served): the suspending form
// of ReviewManager.requestReviewFlow() of the served review library.
package com.google.android.play.core.ktx

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.tasks.await

suspend fun ReviewManager.requestReview(): ReviewInfo = requestReviewFlow().await()
