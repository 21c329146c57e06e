/*
 * Reads an ObjectLockLegalHold from an XML deserializer. A single Status descriptor is registered
 * on the object descriptor. The struct iterator is then polled for field indices until it returns
 * null. Status is set when its element appears, and any other element is skipped.
 */
package aws.sdk.kotlin.services.s3.transform

import aws.sdk.kotlin.services.s3.model.ObjectLockLegalHold
import aws.sdk.kotlin.services.s3.model.ObjectLockLegalHoldStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

internal fun deserializeObjectLockLegalHoldDocument(deserializer: Deserializer): ObjectLockLegalHold {
    val builder = ObjectLockLegalHold.Builder()
    val statusDescriptor = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Status"))
    val OBJECT_LOCK_LEGAL_HOLD_OBJ_DESCRIPTOR = SdkObjectDescriptor.Builder().apply {
        trait(XmlSerialName("ObjectLockLegalHold"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(statusDescriptor)
    }.build()
    val iterator = deserializer.deserializeStruct(OBJECT_LOCK_LEGAL_HOLD_OBJ_DESCRIPTOR)
    loop@ while (true) {
        when (iterator.findNextFieldIndex()) {
            // The raw text is mapped through ObjectLockLegalHoldStatus.fromValue. If Status
            // appears twice, the later value overwrites the earlier one on the builder.
            statusDescriptor.index -> builder.status = iterator.deserializeString().let { ObjectLockLegalHoldStatus.fromValue(it) }
            null -> break@loop
            else -> iterator.skipValue()
        }
    }
    return builder.build()
}
