package com.nordazo.view.activities.home.chat.oneToOne

import androidx.appcompat.app.AppCompatActivity

/**
 * Only opened from this part of the app; the screen's content lives elsewhere.
 */
class RecentChatActivity : AppCompatActivity()
