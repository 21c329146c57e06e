/*
 * Encodes a DefaultRetention as an XML DefaultRetention element with Days, Mode and Years
 * children. It uses the element names and namespace of the deserializer beside it, so the two
 * agree on the shape they read and write.
 */
package aws.sdk.kotlin.services.s3.transform

import aws.sdk.kotlin.services.s3.model.DefaultRetention
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.xml.XmlNamespace
import aws.smithy.kotlin.runtime.serde.xml.XmlSerialName

/**
 * Writes a DefaultRetention into the caller's serializer, so it can be nested in an ObjectLockRule.
 */
internal fun serializeDefaultRetentionDocument(serializer: Serializer, input: DefaultRetention) {
    val daysDescriptor = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("Days"))
    val modeDescriptor = SdkFieldDescriptor(SerialKind.Enum, XmlSerialName("Mode"))
    val yearsDescriptor = SdkFieldDescriptor(SerialKind.Integer, XmlSerialName("Years"))
    // The object descriptor is rebuilt on each call and names the element and namespace that
    // beginStruct opens.
    val DEFAULT_RETENTION_OBJ_DESCRIPTOR = SdkObjectDescriptor.Builder().apply {
        trait(XmlSerialName("DefaultRetention"))
        trait(XmlNamespace("http://s3.amazonaws.com/doc/2006-03-01/"))
        field(daysDescriptor)
        field(modeDescriptor)
        field(yearsDescriptor)
    }.build()
    // Fields must be written between beginStruct and endStruct, and the calls below fix the child
    // order as Days, Mode, Years.
    val objBuilder = serializer.beginStruct(DEFAULT_RETENTION_OBJ_DESCRIPTOR)
    // Null fields write no element; the mode is written as its wire string.
    input.days?.let { objBuilder.field(daysDescriptor, it) }
    input.mode?.let { objBuilder.field(modeDescriptor, it.value) }
    input.years?.let { objBuilder.field(yearsDescriptor, it) }
    // endStruct closes the element so that the enclosing writer can go on with its own fields.
    objBuilder.endStruct()
}
