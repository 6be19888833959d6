package unnamed

import com.ralvaren.android.models.Hotel

val Hotel.brandingColor: Int get() = ColorUtils.getBrandingColor(this)
