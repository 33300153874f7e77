/*
 * Holds one note deserialized by Jackson, tied by type to a whole order or to one order item.
 */
package com.lanmevex.lanmevex.api.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.lanmevex.lanmevex.api.enums.NoteType
import java.io.Serializable
import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
class Note : Serializable {
    val id: UUID? = null
    var content: String? = null
    var order_id: UUID? = null
    var order_item_id: UUID? = null
    var type: NoteType? = null
}
