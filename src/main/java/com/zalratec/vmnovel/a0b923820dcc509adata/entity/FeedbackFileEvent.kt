package com.zalratec.vmnovel.a0b923820dcc509adata.entity

import java.io.File

/**
 * Carries the image file picked for a feedback message.
 */
class FeedbackFileEvent(var file: File)
