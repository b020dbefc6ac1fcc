// Stand-in for the usage-tracking SDK's session tracker: it tracks nothing.
package tracking

import android.content.Context

class Tracker(context: Context)
