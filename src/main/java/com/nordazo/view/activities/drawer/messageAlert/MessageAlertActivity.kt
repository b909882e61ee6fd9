package com.nordazo.view.activities.drawer.messageAlert

import androidx.appcompat.app.AppCompatActivity

/**
 * Only opened from this part of the app; the screen's content lives elsewhere.
 */
class MessageAlertActivity : AppCompatActivity()
