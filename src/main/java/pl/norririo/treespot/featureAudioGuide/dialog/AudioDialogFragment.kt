/*
 * Shows a place's details and recording in a dialog whose two view models live in its own
 * view-model store and come from the Koin factory. onViewCreated observes the dialog model's state
 * before asking it to load the id from the arguments. A state renders the texts, the category icon
 * and the player, and a null state dismisses the dialog.
 */
package pl.norririo.treespot.featureAudioGuide.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.audio_utils_library.viewModel.PlayerViewModel
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonAudio.AudioLayout
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.featureAudioGuide.R
import pl.norririo.treespot.guideCommon.item.getItemId

/**
 * The audio dialog (feature_audio_dialog) of the place whose id its arguments hold: name, category,
 * address and a player of the place's recording. A place without a recording closes it.
 */
class AudioDialogFragment : DialogFragment() {

    /**
     * With no qualifier and no parameters, the class alone picks the Koin definition.
     */
    private val viewModel: AudioDialogViewModel by createViewModelLazy(
        AudioDialogViewModel::class, { viewModelStore }, factoryProducer = { KoinViewModelFactory(null, null) }
    )

    private val playerViewModel: PlayerViewModel by createViewModelLazy(
        PlayerViewModel::class, { viewModelStore }, factoryProducer = { KoinViewModelFactory(null, null) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Asked for before the view is returned, so the dialog's window shows no title bar.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_audio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.close_button).onClick { dismiss() }
        viewModel.stateData.observe(viewLifecycleOwner) { state ->
            if (state == null) dismiss() else render(view, state)
        }
        // Throws when the arguments hold no item id; the model skips an id it has already loaded.
        viewModel.load(requireArguments().getItemId()!!)
    }

    private fun render(view: View, state: AudioDialogViewState) {
        view.findViewById<TextView>(R.id.name).text = state.name
        view.findViewById<TextView>(R.id.item_address).text = state.address
        // The icon URL joins the base URL and the category id, with no_photo as the placeholder.
        Photo.Url("${TreespotApplication.baseUrl}/media/category-${state.categoryId}.png").load(view)
            .addPlaceholder(R.drawable.no_photo)
            .loadInto(view.findViewById<ImageView>(R.id.category_icon))
        // A controller already held for this same audio is reused, so rendering again does not
        // reload the recording; otherwise load gives a new one.
        val audioController = playerViewModel.audioController?.takeIf { it.audio == state.audio }
            ?: playerViewModel.load(state.audio)
        view.findViewById<AudioLayout>(R.id.audio_layout).initialize(viewLifecycleOwner, audioController)
    }
}
