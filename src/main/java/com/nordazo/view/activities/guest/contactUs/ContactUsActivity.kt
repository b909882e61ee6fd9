package com.nordazo.view.activities.guest.contactUs

import androidx.appcompat.app.AppCompatActivity

/**
 * Only opened from this part of the app; the screen's content lives elsewhere.
 */
class ContactUsActivity : AppCompatActivity()
