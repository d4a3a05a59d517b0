/*
 * Tests FieldDescriptor, a name plus annotations kept by annotation type. A built descriptor is a
 * snapshot that later builder calls do not change. A second annotation of the same type replaces
 * the first in the builder. Equality, hash and toString follow the name and the annotations.
 */
package descriptor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The value lets two Tag instances differ, so that replacement and inequality can be seen.
 */
annotation class Tag(val value: Int)

annotation class Other

class FieldDescriptorTest {
    /**
     * Builds a descriptor from a name and any number of annotations, added in order.
     */
    private fun built(name: String, vararg properties: Annotation): FieldDescriptor {
        val builder = FieldDescriptor.builder(name)
        properties.forEach(builder::addProperty)
        return builder.build()
    }

    @Test
    fun builtDescriptorKeepsItsProperties() {
        val builder = FieldDescriptor.builder("id")
        builder.addProperty(Tag(1))
        val first = builder.build()
        // These are added after first was built, so first must still hold only Tag(1).
        builder.addProperty(Tag(2))
        builder.addProperty(Other())

        assertEquals("id", first.name)
        assertEquals(Tag(1), first.getProperty(Tag::class.java))
        assertNull(first.getProperty(Other::class.java))
        // A second annotation of one type replaces the first in the builder.
        assertEquals(Tag(2), builder.build().getProperty(Tag::class.java))
        // toString shows the name and the list of annotations, and an empty list when none were
        // added.
        assertEquals("FieldDescriptor{name=id, properties=[${Tag(1)}]}", first.toString())
        assertEquals("FieldDescriptor{name=id, properties=[]}", FieldDescriptor.create("id").toString())
    }

    @Test
    fun equalityAndHashFollowNameAndProperties() {
        val tagged = built("id", Tag(1))
        assertEquals(tagged, built("id", Tag(1)))
        assertEquals(tagged.hashCode(), built("id", Tag(1)).hashCode())
        // create(name) must equal, and hash like, a builder given no annotations.
        assertEquals(FieldDescriptor.create("id"), built("id"))
        assertEquals(FieldDescriptor.create("id").hashCode(), built("id").hashCode())
        assertNotEquals(tagged, built("name", Tag(1)))
        // Same name and same annotation type, but a different value, so the descriptors are not
        // equal.
        assertNotEquals(tagged, built("id", Tag(2)))
        assertNotEquals(tagged, FieldDescriptor.create("id"))
        // A String with the same name is never equal to a descriptor.
        assertNotEquals(tagged, "id")
    }
}
