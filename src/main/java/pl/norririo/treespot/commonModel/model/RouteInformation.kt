/*
 * Holds the data shown for one route: its identity, optional photo and audio, trace, description,
 * attributes, linked points of interest and navigation landmarks. Identity comparison for
 * IdentifiableEntity looks only at the identifier.
 */
package pl.norririo.treespot.commonModel.model

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.navigationEngine.model.NavigationInstruction
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.commonModel.model.poi.RoutePoi
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import routing.response.AttributesDTO

class RouteInformation(
    val identifier: RouteIdentity,
    val photo: Photo?,
    val audio: ItemMultimedia.Sound? = null,
    val trace: RouteTrace,
    val description: String,
    val attributes: AttributesDTO,
    val relatedPois: List<RoutePoi>,
    val landmarks: List<NavigationInstruction> = emptyList()
) : IdentifiableEntity {
    /**
     * Two routes match only when both identifiers are the same kind and hold equal values. An Id
     * never matches a UUID, and any other entity type gives false. The when needs no else branch,
     * so Id and UUID cover every RouteIdentity.
     */
    override fun equalsById(other: IdentifiableEntity): Boolean {
        return if (other is RouteInformation && identifier != null){
            when(val currentIdentifier = identifier){
                is RouteIdentity.Id -> when(val otherIdentifier = other.identifier){
                    is RouteIdentity.Id -> currentIdentifier.itemId == otherIdentifier.itemId
                    is RouteIdentity.UUID -> false
                }
                is RouteIdentity.UUID -> when(val otherIdentifier = other.identifier){
                    is RouteIdentity.Id -> false
                    is RouteIdentity.UUID -> currentIdentifier.value == otherIdentifier.value
                }
            }
        }
        else
            false
    }
}
