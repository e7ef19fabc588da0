package pl.norririo.treespot.baseTreespot.ui.guide.mainMap

import androidx.appcompat.app.AppCompatActivity

/**
 * The map: the cumulative map of a policy or one route, as its MainMapFeatureEntryPoint says.
 */
class MainMapFeatureActivity : AppCompatActivity()
