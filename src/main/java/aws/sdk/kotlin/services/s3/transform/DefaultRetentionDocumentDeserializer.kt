/*
 * Decodes an XML DefaultRetention element into the model. It builds a field descriptor for each of
 * the Days, Mode and Years children, registers them on an object descriptor that carries the
 * element name and namespace, and then walks the fields the deserializer reports. It uses the same
 * descriptors as the serializer beside it, so the two agree on the element shape.
 */
package aws.sdk.kotlin.services.s3.transform

import aws.sdk.kotlin.services.s3.model.DefaultRetention
import aws.sdk.kotlin.services.s3.model.ObjectLockRetentionMode
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

/**
 * Reads one DefaultRetention element; fields absent from the XML stay null on the built value.
 */
internal fun deserializeDefaultRetentionDocument(deserializer: Deserializer): DefaultRetention {
    // Each field is set on the builder as it is met, so the order of child elements does not
    // matter, and a repeated element overwrites the earlier value.
    val builder = DefaultRetention.Builder()
    val daysDescriptor = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("Days"))
    val modeDescriptor = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Mode"))
    val yearsDescriptor = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("Years"))
    // Registering the three field descriptors here gives them the indices matched in the loop
    // below, so this has to happen before deserializeStruct.
    val DEFAULT_RETENTION_OBJ_DESCRIPTOR = SdkObjectDescriptor.Builder().apply {
        trait(XmlSerialName("DefaultRetention"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(daysDescriptor)
        field(modeDescriptor)
        field(yearsDescriptor)
    }.build()
    val iterator = deserializer.deserializeStruct(DEFAULT_RETENTION_OBJ_DESCRIPTOR)
    // Unknown elements are skipped, and null from findNextFieldIndex ends the struct.
    loop@ while (true) {
        when (iterator.findNextFieldIndex()) {
            daysDescriptor.index -> builder.days = iterator.deserializeInt()
            // Mode arrives as text and is mapped through ObjectLockRetentionMode.fromValue rather
            // than stored as a string.
            modeDescriptor.index -> builder.mode = iterator.deserializeString().let { ObjectLockRetentionMode.fromValue(it) }
            yearsDescriptor.index -> builder.years = iterator.deserializeInt()
            null -> break@loop
            else -> iterator.skipValue()
        }
    }
    return builder.build()
}
