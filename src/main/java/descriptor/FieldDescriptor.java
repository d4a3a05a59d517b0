/*
 * Describes a named field together with annotations stored under their annotation types. A
 * descriptor is made either by create(), with no properties, or through a Builder that gathers
 * annotations and then freezes a copy. Equality and hashing cover both the name and the properties
 * map, so two descriptors match only when both agree.
 */
package descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor
{
    final private String name;
    private final Map<Class<?>, Object> properties;

   @Override
   public final boolean equals(Object obj){
     if(this == obj){
        return true;
     }else if(obj instanceof FieldDescriptor){
        FieldDescriptor other = (FieldDescriptor)obj;
        return this.name.equals(other.name) && this.properties.equals(other.properties);
     }else {
       return false;
     }
   }

   @Override
   public final int hashCode(){
      // Example: name "id" with no properties gives "id".hashCode() * 31 + 0, since an empty map
      // hashes to 0.
      int result = this.name.hashCode() * 31;
      return this.properties.hashCode() + result;
   }

   @Override
   public final String toString(){
      StringBuilder builder = new StringBuilder();
      builder.append("FieldDescriptor{name=");
      builder.append(this.name);
      builder.append(",");
      builder.append(" properties=");
      // Prints only the annotation values, not their type keys.
      builder.append(this.properties.values());
      builder.append("}");
      return builder.toString();
   }

   private FieldDescriptor(String name,Map<Class<?>, Object> properties){
     this.name = name;
     this.properties = properties;
   }

   public static Builder builder(String name){
      return new Builder(name);
   }

   public static FieldDescriptor create(String name){
      FieldDescriptor descriptor = new FieldDescriptor(name, Collections.emptyMap());
      return descriptor;
   }

   public final String getName(){
      return this.name;
   }

   /**
    * Returns null when no annotation of that type was added; the unchecked cast holds because
    * addProperty files each annotation under its own annotationType().
    */
   public final <T extends Annotation> T getProperty(Class<T> type){
      return (T)(this.properties.get(type));
   }


   public static final class Builder {
     private HashMap<Class<?>, Object> annotations = null;
     private final String name;

      Builder(String name){
         this.name = name;
      }

      public final FieldDescriptor build(){
         FieldDescriptor descriptor;
         if(this.annotations == null) {
            descriptor = new FieldDescriptor(this.name, Collections.emptyMap());
         } else {
            // Because of the copy, later addProperty calls on this builder leave descriptors
            // already built unchanged.
            descriptor = new FieldDescriptor(this.name, Collections.unmodifiableMap(new HashMap<>(this.annotations)));
         }

         return descriptor;
      }

      public final void addProperty(Annotation value){
         if(this.annotations == null) {
            this.annotations = new HashMap<>();
         }

         // A second annotation of the same type replaces the first.
         this.annotations.put(value.annotationType(), value);
      }
   }
}
